#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied under target/aar and puts their classes on
# the class paths: the app's in target/classes, the tests' own in target/test-classes. Then links
# the app's resources and the AARs' with Debian's aapt into R sources and a resource apk, which
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
res=(-S "$root/src/main/res")
packages=()
for kind in main test; do
  out=$target/classes
  [ "$kind" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target"/aar/"$kind"/*/*.aar; do
    [ -e "$aar" ] || continue
    sub=$(basename "$(dirname "$aar")")
    # The tests' copy holds the app's AARs too; those classes are in target/classes already.
    [ "$kind" = test ] && [ -d "$target/aar/main/$sub" ] && continue
    dir=$(dirname "$aar")/unpacked
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
    done
    if [ "$kind" = main ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
