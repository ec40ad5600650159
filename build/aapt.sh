#!/bin/bash
# Turns the aars (target/aars/*.aar) into a classpath and a resource table, as the Android
# build would: their jars go into target/classes, and aapt makes R for the app and every aar's
# package, and target/resources.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
out=target
mkdir -p $out/classes $out/generated-sources/r
res=(-S src/main/res)
pkgs=()
for file in $out/aars/*.aar; do
    aar=${file%.aar}/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out/classes
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
    # The old support libraries only lend uCrop their classes: their res clashes with AppCompat's.
    case "$pkg" in android.support.*) continue ;; esac
    [ -d "$aar"res ] && res+=(-S "$aar"res)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
