#!/usr/bin/env bash
# Unpacks the support library's AARs (copied by Maven to target/aar) and makes R and
# target/resources.apk with Debian's aapt. Run by Maven in generate-sources.
set -euo pipefail
res=() pkgs=()
mkdir -p target/classes target/test-classes target/generated-sources/r
for aar in target/aar/*.aar; do
  d=target/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -q -o "$aar" -d "$d"
  case "$d" in *androidx.test*) out=target/test-classes ;; *) out=target/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  if compgen -G "$d/res/*" > /dev/null; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J target/generated-sources/r -F target/resources.apk
