#!/usr/bin/env bash
# Run by Maven (generate-sources): links src/main/res with the res of each AAR that Maven copied into
# target/aar, using Debian's aapt, into target/app.apk for Robolectric and R classes for the library
# packages, and puts each AAR's classes in target/classes. The committed com.obdatra.aa.R stays the app's.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=() packages=()
for aar in "$t"/aar/*.aar; do
    a=${aar%.aar}
    rm -rf "$a" && unzip -q "$aar" -d "$a"
    [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d "$t/classes"
    [ -s "$a/R.txt" ] || continue
    if [ -d "$a/res" ]; then
        # aapt does not know the <id/> tag that newer AARs use
        find "$a/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$a/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml")")
done
mkdir -p "$t/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/aapt" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/app.apk"
rm "$t/generated-sources/aapt/com/obdatra/aa/R.java"
