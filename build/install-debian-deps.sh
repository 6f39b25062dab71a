#!/usr/bin/env bash
# Debian packages the build calls: aapt + the API-29 framework-res.apk it links against,
# unzip and perl for build/prepare-android.sh, gcc for the JNI library. Run once, as root.
set -euo pipefail
need=()
command -v aapt  >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v perl  >/dev/null || need+=(perl)
command -v gcc   >/dev/null || need+=(gcc libc6-dev)
command -v mvn   >/dev/null || need+=(maven)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends "${need[@]}"
fi
