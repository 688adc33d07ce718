#!/usr/bin/env bash
# Copies the parts of src/main/java named in build-list.txt (one folder or file per line,
# relative to src/main/java; '#' starts a comment) into the compile source root.
# usage: build/sources.sh <out dir>
set -euo pipefail
OUT=$1
rm -rf "$OUT" && mkdir -p "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-list.txt | while read -r p; do
  [ -n "$p" ] || continue
  [ -e "src/main/java/$p" ] || { echo "build-list.txt: no such file: $p" >&2; exit 1; }
  mkdir -p "$OUT/$(dirname "$p")"
  cp -r "src/main/java/$p" "$OUT/$(dirname "$p")/"
done
