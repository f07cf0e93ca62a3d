#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar and
# target/aar-test, makes R with Debian's aapt for the app and every AAR package, and puts the
# AARs' classes into target/classes (the app's) and target/aar-test-classes (the tests' own, which
# surefire adds to its class path).
set -e
cd target
rm -rf unpacked generated-sources/r && mkdir -p unpacked generated-sources/r classes aar-test-classes
res= packages=
for aar in aar/*.aar aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d "unpacked/$name" ] && continue
    unzip -qo "$aar" -d "unpacked/$name"
    for jar in "unpacked/$name/classes.jar" "unpacked/$name"/libs/*.jar; do
        [ -f "$jar" ] || continue
        case $aar in aar/*) unzip -qo "$jar" -d classes ;; *) unzip -qo "$jar" -d aar-test-classes ;; esac
    done
    case $aar in aar-test/*) continue ;; esac
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "unpacked/$name/AndroidManifest.xml" | head -n 1)"
    if [ -d "unpacked/$name/res" ]; then
        # aapt v1 takes no <id name="x"/> in values
        find "unpacked/$name/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' {} +
        res="$res -S unpacked/$name/res"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
