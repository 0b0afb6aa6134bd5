#!/usr/bin/env bash
# Called by the pom in generate-sources with the build folder: unpacks the AARs that Maven copied
# (their classes to target/classes, test-only ones to target/test-classes), then makes with aapt
# the resource table that Robolectric loads (resources.ap_) and the R classes of the libraries.
# The app's own R is the committed R.java, so aapt's copy of it is dropped.
set -euo pipefail
out=$1
unpacked=$out/aar/unpacked
generated=$out/generated-sources/r
rm -rf "$unpacked" "$generated"
mkdir -p "$unpacked" "$generated" "$out/classes" "$out/test-classes"
res=()
packages=()
for aar in "$out"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    unzip -qo "$aar" -d "$dir"
    classes=$out/test-classes
    if [ -f "$out/aar/main/$name.aar" ]; then
        classes=$out/classes
        if [ -d "$dir/res" ]; then
            # aapt v1 takes no <id name="..."/> in values.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$generated" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --output-text-symbols "$out" \
    -F "$out/resources.ap_"
rm -f "$generated/com/dravelor/videorecorder/withaudio/android/R.java"
