#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (main scope into target/classes, test scope into
# target/test-classes) and makes R and the resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res_args=() packages=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  case "$aar" in $t/aar-test/*) [ -e "$t/aar/$name.aar" ] && continue; dest=$t/test-classes;; *) dest=$t/classes;; esac
  x=$t/aar-x/$name
  rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
  if [ "$dest" = $t/classes ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r "${extra[@]}" -F $t/resources.ap_
