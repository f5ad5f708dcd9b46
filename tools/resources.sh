#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes), and links the app's and the AARs' resources with
# Debian's aapt into one resource table: R.java for the app, for every R package the code uses
# and for each AAR package, plus the resource package and test_config.properties Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-unpacked

res_args=()
packages=()
for aar in $T/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
        done
        # Debian's aapt takes no aapt2-only syntax: <id name="x"/> becomes <item type="id" .../>,
        # a framework attribute is not given a format again, an attribute named twice in one styleable is named once, and a layout may point at an
        # id (@id/x) that only a later view declares.
        if [ -d "$dir/res" ]; then
            python3 tools/aapt1-res.py "$dir/res"
        fi
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done

# R packages the code uses: imported R classes, and packages whose files read R unqualified.
# Packages whose R is checked in keep their own (fixed ids, pinned in res/values/public.xml).
checked_in=$(find src/main/java -name R.java | xargs -r grep -h '^package ' | sed -E 's/package ([^;]+);/\1/')
code_packages=$(
    { grep -rhoE '^import [a-z0-9_.]+\.R;?\s*$' src/main/java | sed -E 's/import (.*)\.R;?\s*$/\1/'
      grep -rlE '(^|[^.A-Za-z0-9_])R\.(layout|id|string|drawable|color|dimen|style|styleable|attr|anim|raw|array|mipmap|xml|integer|bool|plurals|font|menu|animator)\.' src/main/java |
          xargs -r grep -LE '^import [a-z0-9_.]+\.R;?\s*$' | xargs -r grep -hm1 '^package ' | sed -E 's/package ([^;]+);?.*/\1/'
    } | sort -u)
for p in $code_packages; do
    grep -qx "$p" <<<"$checked_in" || packages+=("$p")
done
app_pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' src/main/AndroidManifest.xml | head -1)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
android_merged_assets=$PWD/src/main/assets
PROPS
