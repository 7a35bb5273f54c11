#!/usr/bin/env bash
# Starts the stand-in for the Firebase realtime database (npm package firebase-server) on this
# machine, at the URL that the app's string firebase_url names. Its pid goes to server.pid.
cd "$(dirname "$0")"
[ -d node_modules ] || npm install --no-audit --no-fund >/dev/null
node_modules/.bin/firebase-server -p 5599 -a 127.0.0.1 -n localhost:5599 > server.log 2>&1 &
echo $! > server.pid
for i in $(seq 1 50); do
    (exec 3<>/dev/tcp/127.0.0.1/5599) 2>/dev/null && exit 0
    sleep 0.2
done
echo "firebase-server did not start" >&2
exit 1
