#!/usr/bin/env bash
# Makes what the cloud HTTP stand-in (stubs/java/com/calredor/stubs/sdk/CloudHttp.java) needs in
# target/cloud: its key and certificate for the cloud's host names, a trust store holding that
# certificate and a hosts file mapping those names to this machine. surefire's argLine points the
# JVM at the last two (javax.net.ssl.trustStore, jdk.net.hosts.file).
set -euo pipefail
: "${BUILD_DIR:?}" "${JAVA_HOME:?}"
HOSTS="api.example api.vendor.example api.sample-host.example recordings.example"
dir=$BUILD_DIR/cloud
grep -qs "${HOSTS##* }" "$dir/hosts" && [ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && exit 0
rm -rf "$dir" && mkdir -p "$dir"
san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
keytool=$JAVA_HOME/bin/keytool
"$keytool" -genkeypair -alias cloud -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.vendor.example" \
  -ext "SAN=${san%,}" -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
"$keytool" -exportcert -rfc -alias cloud -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer"
"$keytool" -importcert -noprompt -alias cloud -file "$dir/server.cer" -storetype PKCS12 \
  -keystore "$dir/truststore.p12" -storepass changeit
printf '127.0.0.1 localhost %s %s\n' "$(hostname)" "$HOSTS" > "$dir/hosts"
echo "cloud-cert: $dir"
