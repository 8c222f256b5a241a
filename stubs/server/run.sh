#!/bin/sh
# Stand-in of the app's backend REST server (not part of the app): starts it on 127.0.0.1:PORT.
#
# Usage: stubs/server/run.sh PORT [SEED_FILE]
# Runs from the Maven test build (stubs/server/java is a test source folder, stubs/server/data a
# test resource folder), so `mvn test-compile` must have run. It expects target/test-classes and
# target/cp-test.txt (the test class path, one line, e.g. written by
# dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt -Dmdep.includeScope=test).
# Without SEED_FILE the seed is /stubserver/seed.json from the class path.
set -e
cd "$(dirname "$0")/../.."
if [ $# -lt 1 ]; then
    echo "usage: $0 PORT [SEED_FILE]" >&2
    exit 2
fi
if [ ! -f target/test-classes/stubserver/StubServer.class ] || [ ! -f target/cp-test.txt ]; then
    echo "run 'mvn test-compile' first (needs target/test-classes and target/cp-test.txt)" >&2
    exit 1
fi
exec java -cp "target/test-classes:$(cat target/cp-test.txt)" stubserver.StubServer "$@"
