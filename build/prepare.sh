#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml, exec "prepare"):
#  1. copies src/main/java less the sources named in kept-out.txt to target/app-src, the source
#     root that kotlinc and javac build ("all" as $1 copies every source: tools/try-all);
#  2. runs Debian's aapt over src/main/res and every unpacked AAR's res/: R for the app and for
#     each library package, and the resource apk that Robolectric reads;
#  3. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=target
mode=${1:-kept}
mkdir -p "$T"

# 0. AARs: the dependency plugin copied each one to target/aar/<group>_<artifact>/classes.jar;
#    unzip it there once (classes.jar, res/, AndroidManifest.xml, R.txt, libs/), and put the classes
#    of its jars into target/classes, the one class-path entry that Maven gives both compilers and
#    the tests and that need not exist before the build starts
for f in "$T"/aar/*/classes.jar; do
    d=$(dirname "$f")
    if [ ! -e "$d/AndroidManifest.xml" ]; then
        mv "$f" "$d/lib.aar"
        (cd "$d" && jar xf lib.aar && rm -rf jni lib.aar)
        # Debian's aapt (v1) reads neither aapt2's <id name=".."/> nor a format on a framework attr
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
            # nor an @id that a layout names before the @+id that makes it: declare them all first
            ids=$(grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$d/res" --include='*.xml' | sed 's#.*/##' | LC_ALL=C sort -u || true)
            if [ -n "$ids" ]; then
                mkdir -p "$d/res/values"
                { echo '<resources>'; printf '    <item type="id" name="%s"/>\n' $ids; echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
            fi
        fi
        [ -e "$d/classes.jar" ] || (cd "$d" && mkdir -p .empty && jar cf classes.jar -C .empty . && rmdir .empty)
    fi
    if [ ! -e "$T/classes/.aar/$(basename "$d")" ]; then
        mkdir -p "$T/classes/.aar"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -e "$j" ] && (cd "$T/classes" && jar xf "$root/$j" && rm -rf META-INF/*.SF META-INF/*.RSA META-INF/*.DSA)
        done
        touch "$T/classes/.aar/$(basename "$d")"
    fi
done

# 1. sources
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | LC_ALL=C sort) > "$T/all-sources.txt"
if [ "$mode" = all ]; then
    : > "$T/kept-out.paths"
else
    # a line is "path  # reason"; a path ending in / keeps out everything under it
    sed -E 's/#.*$//; s/[[:space:]]+$//; s/^[[:space:]]+//' kept-out.txt | grep -v '^$' > "$T/kept-out.paths" || true
fi
awk 'FILENAME == ARGV[1] { if ($0 ~ /\/$/) pre[$0]=1; else out[$0]=1; next }
     { if ($0 in out) next; for (p in pre) if (index($0, p) == 1) next; print }' \
    "$T/kept-out.paths" "$T/all-sources.txt" > "$T/built-sources.txt"
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
tar -C src/main/java -cf - -T "$T/built-sources.txt" | tar -C "$T/app-src" -xf -
echo "prepare: building $(wc -l < "$T/built-sources.txt") of $(wc -l < "$T/all-sources.txt") sources of src/main/java"

# 2. resources
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "prepare: aapt is missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$fw" ] || { echo "prepare: $fw is missing (apt-get install android-framework-res)" >&2; exit 1; }
res=(-S src/main/res)
pkgs=$(grep -vE '^\s*(#|$)' build/r-packages.txt | paste -sd: -)
for d in "$T"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        pkgs="$pkgs:$pkg"
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$fw" "${res[@]}" "${assets[@]}" \
    -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "${pkgs#:}"

# 3. Robolectric reads the resource apk, the manifest and the assets from here
cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg" "$root/src/main/assets"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$T/app.ap_
android_custom_package=com.mx.evnelia.pro
CFG
