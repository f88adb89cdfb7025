#!/usr/bin/env bash
# Android steps that Maven has no plugin for: unpacks the AAR dependencies (their classes go to
# target/classes, test-only ones to target/test-classes), rewrites android.support names in
# ARouter to AndroidX, and links the app's and libraries' resources with aapt, which writes R.
set -euo pipefail
framework=$1
t=target
app=com.quavafen.template
mkdir -p $t/aar/x $t/classes $t/test-classes
exec 9>$t/aar/.lock
flock 9
res=() pkgs=(com.obraren.videostream com.tools.base)

unpack() { # aar, class folder
  local d=$t/aar/x/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    if [ -d "$d/res" ]; then
      # forms that aapt 10 rejects in newer library resources
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  local stamp=$2/META-INF/aar/$(basename "$1")
  if [ ! -f "$stamp" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    mkdir -p "$(dirname "$stamp")" && touch "$stamp"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
}
for a in $t/aar/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar/test/*.aar; do [ -f "$t/aar/main/$(basename "$a")" ] || unpack "$a" $t/test-classes; done
java build/SupportToAndroidx.java $t/classes/com/alibaba/android/arouter

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app" | sort -u | paste -sd: -)
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" "${assets[@]}" -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$extra"
