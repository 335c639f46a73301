#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after
# maven-dependency-plugin:copy-dependencies has copied every AAR to target/aars/<groupId>.<artifactId>.aar
#  0. unzip each AAR to target/aar/<groupId>.<artifactId>/
#  1. AAR classes.jar (+ libs/*.jar)  -> target/classes  (so javac and surefire see them)
#  2. aapt (v1, Debian) links app + library res against framework-res.apk (API 29):
#       R.java for the app and every library package -> target/generated-sources/r
#       resources apk (arsc + compiled manifest + res + assets) -> target/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.lormetor.meetvit
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

x() { # x ZIP DIR: unzip, with the JDK's jar tool where unzip is missing
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# 0) unpack AARs; drop the copies so that a dependency removed from the pom leaves nothing behind
shopt -s nullglob
AARS=("$T"/aars/*.aar)
if [ ${#AARS[@]} -gt 0 ]; then
  rm -rf "$T/aar"
  for f in "${AARS[@]}"; do x "$f" "$T/aar/$(basename "$f" .aar)"; done
  rm -rf "$T/aars"
elif [ ! -d "$T/aar" ]; then
  echo "android-res.sh: no AARs in $T/aars: run it through mvn (dependency:copy-dependencies goes first)" >&2
  exit 1
fi

# aapt v1 does not know the <id name=".."/> shorthand of newer AARs (lifecycle 2.3+, savedstate 1.1+, activity 1.2+)
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +

# 1) classes
for jar in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  [ -f "$jar" ] && x "$jar" "$T/classes"
done

# 2) resources
RES=(-S "$BASE/src/main/res")
PKGS=()
ASSETS=$T/merged-assets
rm -rf "$ASSETS" "$T/generated-sources/r"
mkdir -p "$ASSETS" "$T/generated-sources/r"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  # an R class for each library whose code can reference one (R.txt non-empty; old AARs have no R.txt)
  if [ -s "$d/R.txt" ] || { [ ! -e "$d/R.txt" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -A "$ASSETS" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3) Robolectric "build system API" config (Robolectric 4.18.1 reads these three keys)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
