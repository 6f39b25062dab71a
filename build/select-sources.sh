#!/usr/bin/env bash
# Links the sources that compile into target/selected-sources, which kotlinc and javac compile:
# every file of src/main/java except those named in pom.xml's excluded.sources (EXCLUDED: paths
# relative to src/main/java, separated by white space), and every file of stubs/java.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}"
OUT=$BUILD_DIR/selected-sources
rm -rf "$OUT"
mkdir -p "$OUT"
declare -A skip=()
for f in ${EXCLUDED:-}; do skip[$f]=1; done
n=0
for root in "$BASEDIR/src/main/java" "$BASEDIR/stubs/java"; do
  [ -d "$root" ] || continue
  while IFS= read -r -d '' f; do
    rel=${f#"$root"/}
    [ "$root" = "$BASEDIR/src/main/java" ] && [ -n "${skip[$rel]:-}" ] && continue
    mkdir -p "$OUT/$(dirname "$rel")"
    ln -s "$f" "$OUT/$rel"
    n=$((n + 1))
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
done
for f in ${EXCLUDED:-}; do
  [ -f "$BASEDIR/src/main/java/$f" ] || { echo "select-sources: excluded $f does not exist" >&2; exit 1; }
done
echo "select-sources: $n sources, ${#skip[@]} excluded"
