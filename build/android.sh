#!/usr/bin/env bash
# Merges the AARs' classes, runs aapt for R and the resource package, builds the bspatch JNI
# stand-in, then compiles Kotlin (with the kotlin-android-extensions plugin) over src/main/java and stubs/.
set -euo pipefail
t=target
mkdir -p $t/generated-sources/r $t/classes $t/aar $t/native
for a in $t/aars/*.aar; do d=$t/aar/$(basename "$a" .aar); [ -d "$d" ] || unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" || true; done
for j in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null -d $t/classes; done
res=(); pkgs=(com.garsafen.baselibrary com.garsafen.carmanger com.garsafen.closepaypwd com.garsafen.customdialog
  com.garsafen.ezstop com.garsafen.myvip com.garsafen.paysdk com.garsafen.usercenter com.Foreveross.paidui)
for d in $t/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/classes/resources.ap_
if [ -d stubs/bspatch ]; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" stubs/bspatch/*.c -lbz2 -o $t/native/libeiu-bspatch.so
fi
cp=$(tr ':' '\n' < $t/compile.cp | grep -v '\.aar$' | paste -sd:):$t/classes
java -cp "$t/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -Xskip-metadata-version-check \
  -jvm-target 1.8 -d $t/classes -cp "$cp" -nowarn -Xnullability-annotations=@android.annotation:ignore \
  -Xplugin=$t/kotlinc/android-extensions.jar \
  -P plugin:org.jetbrains.kotlin.android:package=com.garsafen.smartpark \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;src/main/res" \
  -P plugin:org.jetbrains.kotlin.android:experimental=true \
  src/main/java stubs $t/generated-sources/r
