#!/usr/bin/env bash
# Starts the stand-ins in stubs/ and launches the app in Robolectric against them (its manifest,
# application and launcher activity); the picture of the screen it opens is saved to
# app/target/start-screen.png. Ports: PORT (8080) for the campus stand-in, HTTPS_PORT (8443) for
# its HTTPS listener, which serves the Pushy routes the SDK reaches over HTTPS only.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
https_port=${HTTPS_PORT:-8443}
run=target/start
mkdir -p "$run"

(cd stubs && npm ci --silent)
if [ ! -f "$run/truststore.p12" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=localhost \
    -addext subjectAltName=DNS:localhost,IP:127.0.0.1 -keyout "$run/key.pem" -out "$run/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stand-in -file "$run/cert.pem" -keystore "$run/truststore.p12" \
    -storetype PKCS12 -storepass stand-in >/dev/null
fi

PORT=$port HTTPS_PORT=$https_port TLS_CERT=$run/cert.pem TLS_KEY=$run/key.pem node stubs/server.js > "$run/stubs.log" 2>&1 &
stubs=$!
trap 'kill $stubs 2>/dev/null' EXIT
for _ in $(seq 50); do
  curl -sf "http://127.0.0.1:$port/static/js/apps.json" >/dev/null && break
  sleep 0.2
done

mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dcampus.api.url="http://127.0.0.1:$port/" -Dcampus.socket.url="http://127.0.0.1:$port/" \
  -Dpushy.api.endpoint="https://localhost:$https_port/pushy" \
  -Dstart.truststore="$PWD/$run/truststore.p12" -Dstart.picture="$PWD/app/target/start-screen.png"
