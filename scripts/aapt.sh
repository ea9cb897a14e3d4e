#!/usr/bin/env bash
# Unpacks the Android libraries (target/aar/*.aar) onto the class path and makes R with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "../$(basename "$aar")")
    [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../aar/$(basename "$d")/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$extra"
