#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# unpack each AAR's classes onto the class path and its res/ for aapt, make the R classes with
# Debian's aapt, write Robolectric's test_config.properties, build the JNI stand-in and make the
# stand-in server's certificate and trust store.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native"

# 1. AARs: classes (and bundled jars) into the class path of their scope; res/ kept for aapt.
res_args=() packages=()
for scope_dir in "$target"/aar/*/; do
  scope=$(basename "$scope_dir")
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done

# 2. R classes: the app's own package, each library's package, and the packages whose R the code imports.
packages+=(app android.support.v7.appcompat android.support.v7.viewpager)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"

# 3. Robolectric finds the manifest and resources through this file on the test class path.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.bratarel.licai
PROPS


# 4. The JNI stand-in for the native security library, for this machine's architecture.
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libBratarelSecurityPlus.so" "$base/stubs/native/BratarelSecurityPlus.c"

# 5. The stand-in server's self-signed certificate and the app's trust store.
[ "$target/stub-server/truststore.p12" -nt "$base/stubs/server/hosts" ] || sh "$base/stubs/server/gen-certs.sh" "$target/stub-server" >/dev/null
