#!/usr/bin/env bash
# One command from a clean checkout: ./build.sh [maven options...] [goals...]  (default goal: test)
#   ./build.sh                       compile + test the app

set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
opts=(); goals=()
for a in "$@"; do case $a in -*) opts+=("$a");; *) goals+=("$a");; esac; done
[ ${#goals[@]} -gt 0 ] || goals=(test)
./aars.sh "${opts[@]}"
exec mvn -B "${opts[@]}" "${goals[@]}"
