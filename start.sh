#!/usr/bin/env bash
# README's start: the stand-ins (back-end server, controller board on a socat pty pair, mosquitto on 127.0.0.1) and the
# app under Robolectric (src/test/java/com/pelbemex/bottle/KioskExample.java), which reads commands from standard input.
set -u
cd "$(dirname "$0")"
PORT=${KIOSK_PORT:-8089}
BOARD_ID=${BOARD_ID:-0A0B0C0D}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2 || exit 1
trap 'kill $(jobs -p) 2>/dev/null' EXIT
python3 -u stubs/server/server.py --port "$PORT" 2>&1 | sed -u 's/^/[server] /' &
socat pty,raw,echo=0,link=/tmp/kiosk-app pty,raw,echo=0,link=/tmp/kiosk-board &
sleep 1
: > /tmp/kiosk-board.in
tail -f /tmp/kiosk-board.in | python3 -u stubs/board/board.py /tmp/kiosk-board "$BOARD_ID" 2>&1 | sed -u 's/^/[board] /' &
pgrep -x mosquitto >/dev/null || {
  printf 'listener 1883 127.0.0.1\nallow_anonymous true\n' > /tmp/kiosk-mosquitto.conf
  mosquitto -c /tmp/kiosk-mosquitto.conf -d
}
java -Dserialport.path=/tmp/kiosk-app -Dkiosk.boardinput=/tmp/kiosk-board.in \
  -Dkiosk.baseurl="http://127.0.0.1:$PORT/kky/" -Dkiosk.mqtturl=tcp://127.0.0.1:1883 \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
  -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=NATIVE \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore com.pelbemex.bottle.KioskExample
