#!/usr/bin/env bash
# The start: builds, then runs the app under Robolectric from its launcher activity against the backend
# stand-in (stubs/server), which it starts before the app and stops after. Screenshots: target/screenshots.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt -Dmdep.includeScope=test
java -Drobolectric.usePreinstrumentedJars=false -Dtour.dir=target/screenshots \
    -cp "target/test-classes:target/classes:$(cat target/cp-test.txt)" com.dalvavio.shopkeeper.TourMain
