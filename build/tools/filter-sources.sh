#!/bin/bash
# Copy the source tree to the folder that both compilers read, less the files that the exclude list names.
# usage: filter-sources.sh <src/main/java> <excluded-sources.txt> <out dir>
set -euo pipefail
SRC=$1 LIST=$2 OUT=$3
export LC_ALL=C
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$SRC"
comm -23 <(find . -type f | sed 's#^\./##' | sort) <(grep -v '^[[:space:]]*$' "$LIST" | sort -u) \
  | tar -cf - -T - | tar -xf - -C "$OUT"
