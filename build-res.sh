#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that Maven resolved, puts their classes in
# target/classes, runs aapt over the app's and their resources (R sources and resources.apk) and
# points Robolectric at that apk.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aars
mkdir -p $t/aars $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() packages=()
for aar in $(sed -n 's/^[^=]*\\:aar=//p' $t/deps.properties); do
	d=$t/aars/$(basename "$aar" .aar)
	unzip -qo "$aar" -d $d
	[ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
	mkdir -p $d/res
	# aapt v1 reads neither <id name=.../> nor formats on android: attributes nor @id/ before its +id.
	find $d/res -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
	find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
	res+=(-S $d/res)
	packages+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
	--extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.apk
echo "android_resource_apk=$PWD/$t/resources.apk" > $t/test-classes/com/android/tools/test_config.properties
