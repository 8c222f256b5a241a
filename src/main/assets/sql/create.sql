CREATE TABLE IF NOT EXISTS download_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, key TEXT, data TEXT, type TEXT, input_time TIMESTAMP, UNIQUE (user_id, key, type));
CREATE TABLE IF NOT EXISTS locale_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, key TEXT, data TEXT, input_time TIMESTAMP, UNIQUE (user_id, key, data));
CREATE TABLE IF NOT EXISTS submit_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, url TEXT, data TEXT, type TEXT, extra TEXT);
