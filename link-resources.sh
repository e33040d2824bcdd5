#!/usr/bin/env bash
# Unpacks each AAR's classes and links all resources with aapt into R and target/app.apk.
set -eu
cd target
res=() pkgs=()
for aar in aar/*.aar; do
	d=${aar%.aar}
	rm -rf "$d" && unzip -qo "$aar" -d "$d"
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
	[ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/' "$d/res/values/values.xml"
	[ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
	pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
rm -rf gen && mkdir -p gen classes
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F app.apk
javac -d classes $(find gen -name '*.java')
