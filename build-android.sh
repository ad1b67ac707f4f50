#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) in target/: unpacks the AARs that maven-dependency-plugin copied into
# aar/, puts their classes on the class paths (androidx.test's on the test one), and links the app's resources
# with the libraries' by aapt into R (app and each library package) and resources.ap_ for Robolectric.
# Arguments: the JDK's jar tool, Android's framework-res.apk.
set -e
jar=$1
framework=$2
app=$(cd .. && pwd)
mkdir -p classes test-classes generated-sources/aapt
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && "$jar" xf "../$(basename "$a")")
done
for d in aar/*/; do
  case $d in aar/androidx.test*) out=test-classes ;; *) out=classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && "$jar" xf "../$j" && rm -rf META-INF)
  done
done
# The first -S wins a clash: the app, then each library before those it depends on.
res=()
for l in com.wdullaer.materialdatetimepicker com.android.support.{design,appcompat-v7,recyclerview-v7,cardview-v7,transition,coordinatorlayout,support-media-compat,support-compat}; do
  res+=(-S "aar/$l/res")
done
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$app/src/main/res" "${res[@]}" -A aar/com.wdullaer.materialdatetimepicker/assets \
  --extra-packages com.wdullaer.materialdatetimepicker:android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.coordinatorlayout:android.support.mediacompat:android.support.compat \
  -J generated-sources/aapt -F resources.ap_
