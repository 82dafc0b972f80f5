#!/usr/bin/env bash
# Builds the stand-ins of the app's own native libraries (stubs/native/*.c) into target/native.
set -euo pipefail
base=$1; target=$2
mkdir -p "$target/native"
jhome=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for src in "$base"/stubs/native/*.c; do
  [ -e "$src" ] || continue
  name=$(basename "$src" .c)
  out="$target/native/lib$name.so"
  if [ ! -f "$out" ] || [ "$src" -nt "$out" ]; then
    gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" -o "$out" "$src"
  fi
done
