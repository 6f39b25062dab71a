#!/usr/bin/env bash
# Compiles stubs/c/*.c (the native stand-ins) into target/native/lib<name>.so with the JDK's JNI
# headers; surefire and the start command put target/native on java.library.path.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${JAVA_HOME:?}"
mkdir -p "$BUILD_DIR/native"
shopt -s nullglob
for c in "$BASEDIR"/stubs/c/*.c; do
  so=$BUILD_DIR/native/lib$(basename "$c" .c).so
  [ "$so" -nt "$c" ] && [ -z "$(find "$BASEDIR/stubs/c" -name '*.h' -newer "$so" -print -quit)" ] && continue
  gcc -shared -fPIC -O2 -Wall -Werror -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -I"$BASEDIR/stubs/c" -o "$so" "$c" -lpthread
  echo "build-jni: $so"
done
