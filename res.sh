#!/bin/sh
# Run by Maven: unpacks the AARs onto the class path; aapt makes R and app.ap_.
set -e
cd target
mkdir -p classes r
for dir in dependency/*-aar; do
    (cd $dir && jar xf *.aar)
    (cd classes && jar xf ../$dir/classes.jar)
done
find dependency -path '*/res/values*/*.xml' -exec sed -i 's/<id /<item type="id" /' {} +
cp -r ../stubs/. r
aapt package -f -m --auto-add-overlay -J r -M ../src/main/AndroidManifest.xml -F app.ap_ \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $(printf ' -S %s' dependency/*/res) \
    --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | paste -sd:)
