#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put every AAR in target/aars/.
# 1) each AAR's classes.jar (+ libs/*.jar) -> target/classes, so javac and surefire see them;
# 2) aapt (Debian, API 29 framework): app + AAR res/ and assets/ -> target/resources.ap_;
#    R.java for the app and for every AAR package with a non-empty R.txt -> compiled into target/classes;
# 3) target/test-classes/com/android/tools/test_config.properties tells Robolectric where manifest and resources are.
set -euo pipefail
pkg=$1; t=$PWD/target; res=(-S src/main/res); assets=(); pkgs=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
mkdir -p "$t/classes" "$t/r" "$t/test-classes/com/android/tools"
for a in "$t"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  # aapt 1 knows <item type="id"/> but not the <id/> tag (lifecycle 2.3+, savedstate 1.1+)
  [ -d "$d/res" ] && res+=(-S "$d/res") && find "$d/res" -path '*/values*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#' {} +
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# installreferrer's keep-annotation a.a.a clashes with the package a.a.a.a.a.c of the GAID stand-in
# (javac refuses a package named like a class); the JVM ignores the missing annotation.
rm -f "$t/classes/a/a/a.class"
aapt package -f -m --auto-add-overlay --non-constant-id -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J "$t/r" -F "$t/resources.ap_"
javac -nowarn -d "$t/classes" $(find "$t/r" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
P
