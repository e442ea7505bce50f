#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the Android libraries' classes on the class path,
# compiles the resources with Debian's aapt into R.java and a resources apk for Robolectric,
# and builds the keyhelp native library for this machine.
#   $1  the build directory (target)
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-libs" "$target/generated-sources/r" "$target/native"

# 1. Unpack each AAR: its classes.jar and libs/*.jar go onto the class path (Robolectric's
#    test-only AARs onto the test class path); its res/ is kept for aapt.
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ]; then continue; fi
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  case "$name" in
    monitor-*|espresso-idling-resource-*) out=$target/test-libs ;;
    *) out=$target/classes ;;
  esac
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j")
  done
  rm -rf "$out/META-INF"
  # Meaning-keeping rewrites that aapt v1 needs to read these resources
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  fi
  touch "$dir/.done"
done

# 2. Resources: the app's with every library's, against the framework of Debian's aapt.
resargs=(); packages="com.gartavik.moreapps:com.airbnb.lottie"
for dir in "$unpacked"/*/; do
  case "$(basename "$dir")" in monitor-*|espresso-idling-resource-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"

# 3. The keyhelp native library that MyApplication loads, for this machine.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$target/native/libkeyhelp.so" "$base/src/main/cpp/keyhelp.c"
