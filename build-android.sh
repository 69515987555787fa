#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied into target/aars: puts each AAR's
# classes on the class path and makes R and the resources apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
aars=target/aars
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r target/aapt-res
packages=()
resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar/$name
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
  # androidx.test:monitor is a test dependency: its classes go on the test class path only.
  if [ "$name" = monitor ]; then dest=target/test-classes; else dest=target/classes; fi
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
  if [ "$name" != monitor ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    copy=target/aapt-res/$name
    rm -rf "$copy" && cp -r "$dir/res" "$copy"
    # Two forms that Debian's aapt does not read.
    { grep -rlE '<id name=|android:lStar' "$copy" || true; } | while read -r f; do
      sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' -e '/<attr name="android:lStar"\/>/d' "$f"
    done
    resdirs+=(-S "$copy")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
