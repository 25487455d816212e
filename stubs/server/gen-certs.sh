#!/bin/sh
# Makes the stand-in server's self-signed certificate (for every host in ./hosts) and a trust store
# holding the JDK's CAs plus that certificate, under $1 (default target/stub-server):
#   server.p12      the server's key (stub.server.keystore), password changeit
#   truststore.p12  for the app's JVM: -Djavax.net.ssl.trustStore=... -Djavax.net.ssl.trustStorePassword=changeit
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/stub-server}
pass=changeit
mkdir -p "$out"
rm -f "$out/server.p12" "$out/server.crt" "$out/truststore.p12"
san=$(awk '!/^#/ && NF >= 2 { printf "%sdns:%s", (n++ ? "," : ""), $2 }' "$here/hosts")
keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=platform.example" \
  -ext "SAN=$san" -keystore "$out/server.p12" -storetype PKCS12 -storepass $pass -keypass $pass
keytool -exportcert -rfc -alias stub-server -keystore "$out/server.p12" -storepass $pass -file "$out/server.crt"
cacerts=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")/lib/security/cacerts
if [ -f "$cacerts" ]; then
  keytool -importkeystore -srckeystore "$cacerts" -srcstorepass changeit -destkeystore "$out/truststore.p12" \
    -deststoretype PKCS12 -deststorepass $pass -noprompt >/dev/null 2>&1
fi
keytool -importcert -alias stub-server -file "$out/server.crt" -keystore "$out/truststore.p12" -storetype PKCS12 \
  -storepass $pass -noprompt
