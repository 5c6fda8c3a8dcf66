#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs to target/aars, target/test-aars.
# 1) puts every AAR's classes.jar on the class path (unzipped into target/classes,
#    test-scope AARs into target/test-classes)
# 2) links the app's res and every AAR's res with aapt -> resources.ap_ + R.java per package
# 3) writes Robolectric's com/android/tools/test_config.properties
# 4) makes the stand-in servers' self-signed TLS certificate for www.service.example (server/tls.p12)
set -euo pipefail
base="$(cd "$(dirname "$0")" && pwd)"
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"

rm -rf "$t/aar"; mkdir -p "$t/aar"
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"; unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
done
for a in "$t"/test-aars/*.aar; do
  unzip -p "$a" classes.jar > "$t/tmp-classes.jar"; unzip -qo "$t/tmp-classes.jar" -d "$t/test-classes"
done
rm -f "$t/tmp-classes.jar"

res_args=(-S "$base/src/main/res")
pkgs=()
for m in "$t"/aar/*/AndroidManifest.xml; do
  d="$(dirname "$m")"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
done
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" \
  -J "$t/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.torlaza.power.messenger
PROPS

mkdir -p "$t/classes/server"
[ -f "$t/classes/server/tls.p12" ] || keytool -genkeypair -alias service -keyalg RSA -validity 3650 \
  -dname CN=www.service.example -ext SAN=dns:www.service.example -storetype PKCS12 \
  -keystore "$t/classes/server/tls.p12" -storepass stubpass -keypass stubpass
