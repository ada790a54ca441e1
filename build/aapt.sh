#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of every AAR that maven-dependency-plugin copied
# to target/aar on the class paths, and links the app's resources with theirs through Debian's
# aapt into R.java and target/resources.ap_, which Robolectric reads. $1: Jetifier's class path.
set -e
T=target; A=$T/aar; J=$T/jetified
mkdir -p $J $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
java -cp "$1" build/Jetify.java $A/com.afollestad.*.aar $A/me.zhanghai.*.aar
res=(-S src/main/res); pkgs=()
# The first -S wins: the app's res, then a library before the libraries it uses.
for aar in $(ls -r $A/*.aar); do
  [ -f $J/${aar##*/} ] && aar=$J/${aar##*/}
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar -d $d
  case $aar in *androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $out; done
  if [ -d $d/res ]; then
    # aapt v1 reads neither <id name=..>, a format on a declared android: attr, nor a forward @id.
    find $d/res -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/\1 \2/g; s/"@id\//"@+id\//g' {} +
    res+=(-S $d/res)
  fi
  if [ -s $d/R.txt ]; then pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -F $T/resources.ap_ 2>&1
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=id.co.norsavik.android
END
