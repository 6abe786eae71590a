#!/usr/bin/env bash
# Fetches the AAR libraries (Maven puts no AAR on a class path), unpacks their classes.jar into libs/,
# then makes R.java and the resource apk with Debian's aapt, and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
AARS="com.android.support:appcompat-v7 com.android.support:design com.android.support:support-compat
com.android.support:support-core-ui com.android.support:support-core-utils com.android.support:support-fragment
com.android.support:support-vector-drawable com.android.support:animated-vector-drawable
com.android.support:coordinatorlayout com.android.support:transition com.android.support:recyclerview-v7
com.android.support:cardview-v7 com.android.support:viewpager com.android.support:customview
com.android.support:drawerlayout com.android.support:slidingpanelayout com.android.support:swiperefreshlayout
com.android.support:asynclayoutinflater com.android.support:loader com.android.support:localbroadcastmanager
com.android.support:print com.android.support:documentfile com.android.support:interpolator
com.android.support:cursoradapter com.android.support:versionedparcelable
com.android.support:collections:jar com.android.support:support-annotations:jar
android.arch.lifecycle:runtime:aar:1.1.1 android.arch.lifecycle:common:jar:1.1.1
android.arch.lifecycle:viewmodel:aar:1.1.1 android.arch.lifecycle:livedata:aar:1.1.1
android.arch.lifecycle:livedata-core:aar:1.1.1 android.arch.core:runtime:aar:1.1.1 android.arch.core:common:jar:1.1.1
com.tencent.bugly:crashreport:aar:4.1.9 androidx.test:monitor:aar:1.8.0"
REPO=${MAVEN_REPO:-$HOME/.m2/repository}
mkdir -p libs/res
PKGS=""
for spec in $AARS; do
  IFS=: read -r g a t v <<<"$spec"
  t=${t:-aar}; v=${v:-28.0.0}
  f="$REPO/${g//.//}/$a/$v/$a-$v.$t"
  [ -f "$f" ] || mvn -q -B dependency:get -Dtransitive=false -Dartifact="$g:$a:$v:$t" >/dev/null
  name="${g##*.}-$a"
  if [ "$t" = jar ]; then cp -u "$f" "libs/$name.jar"; continue; fi
  if [ ! -f "libs/$name.jar" ] || [ "$f" -nt "libs/$name.jar" ]; then
    tmp=$(mktemp -d); unzip -q -o "$f" -d "$tmp"
    cp "$tmp/classes.jar" "libs/$name.jar"
    rm -rf "libs/res/$name"; [ -d "$tmp/res" ] && cp -r "$tmp/res" "libs/res/$name"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "libs/res/$name.pkg"
    rm -rf "$tmp"
  fi
  if [ -d "libs/res/$name" ]; then PKGS="$PKGS:$(cat "libs/res/$name.pkg")"; RES="${RES:-} -S libs/res/$name"; fi
done
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r target/robolectric/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" -M src/main/AndroidManifest.xml \
  -S src/main/res $RES -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/robolectric/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.kongzue.paywhere
CFG
