#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar/{main,test} into what javac,
# kotlinc and Robolectric use, and builds the app's resources with Debian's aapt:
#   - classes.jar (and libs/*.jar) of each AAR   -> target/classes (test-only AARs: target/test-classes)
#   - src/main/res + every AAR's res (rewritten by fix-aar-res.pl)
#       -> target/android/resources.ap_   (binary resources + manifest, loaded by Robolectric)
#       -> R.java for the app, EXTRA_PACKAGES and every AAR package that has resources,
#          compiled at once into target/classes (so kotlinc and javac see R as classes)
# Called by exec-maven-plugin in generate-sources; every input comes from the environment.
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}" "${JAVA_HOME:?}"
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AAR_DIR=$BUILD_DIR/aar
OUT=$BUILD_DIR/android
CLASSES=$BUILD_DIR/classes
TEST_CLASSES=$BUILD_DIR/test-classes
HERE=$(cd "$(dirname "$0")" && pwd)

for tool in aapt unzip perl; do
  command -v "$tool" >/dev/null || { echo "prepare-android: '$tool' missing: run build/install-debian-deps.sh" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "prepare-android: $FRAMEWORK_RES missing: run build/install-debian-deps.sh" >&2; exit 1; }

# Nothing changed since the last run (the set of AARs, res, manifest, these scripts): keep it all.
mkdir -p "$AAR_DIR/main" "$AAR_DIR/test"
AAR_LIST=$( (cd "$AAR_DIR" && ls main test) | cksum)
STAMP=$OUT/.stamp
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$AAR_LIST" ] && [ -f "$CLASSES/${APP_PACKAGE//.//}/R.class" ] \
   && [ -z "$(find "$APP_RES" "$MANIFEST" "$HERE" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "prepare-android: up to date"
  exit 0
fi
# Anything changed: start the output folders afresh, so that no class of a dropped AAR lingers
# and every class that inlined an old R id is compiled again (the compilers refill them later in
# this build; Maven's resources step refills test-classes).
rm -rf "$OUT" "$CLASSES" "$TEST_CLASSES"
mkdir -p "$OUT/aar" "$OUT/res" "$OUT/gen" "$CLASSES" "$TEST_CLASSES"

aapt dump resources "$FRAMEWORK_RES" | grep -o 'android:attr/[A-Za-z0-9_]*' | sort -u > "$OUT/framework-attrs.txt"

# unpack AAR_FILE INTO_CLASSES_DIR: unzips the AAR and its jars; prints the AAR's package.
unpack() {
  local aar=$1 into=$2 name dir jar
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  # META-INF stays but for the jar's manifest and signatures: kotlinc finds a library's
  # top-level functions (core-ktx's View.isVisible, ...) through META-INF/*.kotlin_module.
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$into" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      2> >(grep -v 'caution: excluded filename not matched' >&2)
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1
}

RES_ARGS=()
PACKAGES=()
shopt -s nullglob
for aar in "$AAR_DIR"/main/*.aar; do
  name=$(basename "$aar" .aar)
  pkg=$(unpack "$aar" "$CLASSES")
  dir=$OUT/aar/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$OUT/res/$name"
    perl "$HERE/fix-aar-res.pl" "$OUT/framework-attrs.txt" "$OUT/res/$name"
    RES_ARGS+=(-S "$OUT/res/$name")
  fi
  # Only a library with resources has an R of its own to read from (its R.txt is not empty).
  [ -s "$dir/R.txt" ] && PACKAGES+=("$pkg")
done
for aar in "$AAR_DIR"/test/*.aar; do
  [ -f "$AAR_DIR/main/$(basename "$aar")" ] && continue     # already on the main class path
  unpack "$aar" "$TEST_CLASSES" >/dev/null
done

for p in ${EXTRA_PACKAGES//,/ }; do PACKAGES+=("$p"); done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
APP_RES_ARGS=()
[ -d "$APP_RES" ] && APP_RES_ARGS=(-S "$APP_RES")

# The first -S wins where two define one resource: the app's res, then the AARs.
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${APP_RES_ARGS[@]}" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA" \
  -J "$OUT/gen" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

find "$OUT/gen" -name R.java > "$OUT/r-sources.txt"
"$JAVA_HOME/bin/javac" -nowarn -encoding UTF-8 --release 17 -d "$CLASSES" @"$OUT/r-sources.txt"
echo "$AAR_LIST" > "$STAMP"
echo "prepare-android: $(ls "$AAR_DIR"/main/*.aar | wc -l) AARs, R for $(wc -l < "$OUT/r-sources.txt") packages, $OUT/resources.ap_"
