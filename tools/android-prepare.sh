#!/usr/bin/env bash
# Run from a module folder, with the globs of src/main/java that belong to the module.
# Lays out the module's sources (tools/select-sources.py), then unpacks the AARs that Maven copied to
# target/aars: their classes go to target/classes, their resources into one aapt run with the module's own,
# which writes R.java and the resource package.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
python3 "$here/select-sources.py" "$@"
T=target
rm -rf $T/aar-res $T/generated-sources/r; mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  if unzip -q -o "$aar" classes.jar -d $T/aar-res/$name 2>/dev/null; then
    unzip -q -o $T/aar-res/$name/classes.jar -d $T/classes -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true
    rm $T/aar-res/$name/classes.jar
  fi
  if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d $T/aar-res/$name
    pkgs+=("$(grep -o 'package="[^"]*"' $T/aar-res/$name/AndroidManifest.xml | cut -d'"' -f2)")
  fi
done
# aapt knows the attributes of API 29; newer ones in library resources are dropped
# and aapt2's <id name=".."/> is written the older way; tools/fix-aar-res.py does the rest
{ grep -rlE 'android:lStar' $T/aar-res --include=*.xml || true; } | xargs -r sed -i '/android:lStar/d'
{ grep -rlE '<id name=' $T/aar-res --include=*.xml || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
python3 "$here/fix-aar-res.py" $T/aar-res
# this aapt takes no res/navigation: the graphs go in as res/xml of a copy, and R gets a navigation class
# with their ids (NavInflater reads a graph with getXml)
main=src/main/res; nav=()
if [ -d $main/navigation ]; then
  rm -rf $T/res-main; cp -r $main $T/res-main; mkdir -p $T/res-main/xml; main=$T/res-main
  for f in $main/navigation/*.xml; do nav+=("$(basename "$f" .xml)"); mv "$f" $main/xml/; done; rmdir $main/navigation
fi
res=(-S $main); for d in $T/aar-res/*/res; do res+=(-S "$d"); done
app=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/aar-res
if [ ${#nav[@]} -gt 0 ]; then
  awk -v names="${nav[*]}" 'BEGIN { split(names, a, " "); for (i in a) want[a[i]] = 1 }
    /static final class / { inxml = /class xml / }
    inxml && match($0, /int [A-Za-z0-9_]+=/) && (substr($0, RSTART + 4, RLENGTH - 5) in want) { ids = ids $0 "\n" }
    { line[NR] = $0 } END { for (i = 1; i < NR; i++) print line[i]
      printf "    public static final class navigation {\n%s    }\n%s\n", ids, line[NR] }' $T/aar-res/R.java > $T/aar-res/R.nav
  mv $T/aar-res/R.nav $T/aar-res/R.java
fi
# one R class per package, all with the same ids (this aapt writes R.java straight into the -J folder)
for p in $app $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  d=$T/generated-sources/r/$(echo $p | tr . /); mkdir -p $d
  sed "s/^package .*;/package $p;/" $T/aar-res/R.java > $d/R.java
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app
P
