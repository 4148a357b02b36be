set -e
mkdir -p target/classes
cd target/aar
for f in *.aar; do d=${f%.aar}; [ -d "$d" ] || { mkdir "$d"; (cd "$d" && jar xf "../$f"); }; (cd ../classes && jar xf "../aar/$d/classes.jar"); done
cd ../..
rm -rf target/classes/META-INF
mkdir -p target/generated-sources/r
res=""; for d in target/aar/*/res; do [ -d "$d" ] && res="$res -S $d"; done
pk=$(for m in target/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $res $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$pk"
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
