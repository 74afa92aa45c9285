#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) as:
#   android-resources.sh <basedir> <build-dir> <app-java-package> [java-home] [extra-packages]
# extra-packages: comma-separated Java packages of the project's own code that import their own R
# (each gets a full copy of the app's R, as Gradle's namespaces would give)
# Inputs written just before by maven-dependency-plugin:build-classpath (classpath order, ':'-separated):
#   <build-dir>/android/main-aars.txt    AARs of compile+runtime scope
#   <build-dir>/android/all-aars.txt     AARs of every scope (test-only ones = all minus main)
#   <build-dir>/android/android-all.txt  Robolectric's android-all jar (ids for tools/framework-ext.sh)
# Does:
#   1. unpacks every main AAR to <build-dir>/android/aars/NNN-name/ and its classes.jar (+ libs/*.jar)
#      into <build-dir>/classes, so javac, kotlinc and surefire all see the library classes;
#      test-only AARs (androidx.test:monitor, which Robolectric itself needs) go to <build-dir>/test-classes
#      and rewrites the AAPT2-only syntax in the AARs' res/ for aapt v1 (tools/aapt2-to-aapt1.pl)
#   2. aapt package over src/main/res + every AAR's res/ (app first = highest priority, then classpath
#      order) against framework-res.apk (+ framework-ext.apk) -> <build-dir>/android/resources.ap_
#      (binary resources + assets for Robolectric) and R.txt (final ids)
#   3. R.java -> <build-dir>/generated-sources/aapt: the app's R with every symbol, and one R per AAR
#      package holding only that AAR's R.txt symbols, all with the app's final ids (as Android's build does)
#   4. <build-dir>/android/test-config/com/android/tools/test_config.properties for Robolectric
# Skips all of it when no input changed since the last run.
set -euo pipefail

BASE=$(cd "$1" && pwd); OUT=$2; PKG=$3; JHOME=${4:-}; EXTRA=${5:-}
A=$OUT/android
MAIN_LIST=$A/main-aars.txt
ALL_LIST=$A/all-aars.txt
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
GEN=$OUT/generated-sources/aapt
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
STAMP=$A/.done
TOOLS=$BASE/tools

# ---- tools: Debian packages, installed on first use when missing (needs root or sudo) ----
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null 2>&1; then
  bash "$TOOLS/setup-android-tools.sh"
fi

# ---- framework-ext.apk: public framework resources newer than Debian's framework-res (API 29) ----
JAVAP=javap; [ -n "$JHOME" ] && [ -x "$JHOME/bin/javap" ] && JAVAP=$JHOME/bin/javap
ANDROID_ALL=$(cat "$A/android-all.txt")
FWEXT=$A/framework-ext.apk
if [ ! -f "$FWEXT" ] || [ -n "$(find "$ANDROID_ALL" "$FRAMEWORK_RES" "$TOOLS/framework-ext.sh" -newer "$FWEXT" -print -quit)" ]; then
  bash "$TOOLS/framework-ext.sh" "$ANDROID_ALL" "$FRAMEWORK_RES" "$A" "$JAVAP"
fi

# ---- up-to-date check ----
inputs=("$MAIN_LIST" "$ALL_LIST" "$MANIFEST" "$RES" "$FWEXT"
        "$TOOLS/android-resources.sh" "$TOOLS/aapt2-to-aapt1.pl")
[ -d "$ASSETS" ] && inputs+=("$ASSETS")
if [ -f "$STAMP" ] && [ -f "$OUT/classes/.aar-classes" ] && [ -f "$OUT/test-classes/.aar-classes" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-resources: up to date"
  exit 0
fi

t0=$(date +%s)
rm -rf "$A/aars" "$A/merged-assets" "$A/rtxt" "$A/aapt-java" "$A/R.txt" "$GEN" "$A/test-config" "$STAMP"
mkdir -p "$A/aars" "$A/merged-assets" "$A/rtxt" "$A/aapt-java" "$GEN" "$OUT/classes" "$OUT/test-classes"

split() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }
mapfile -t MAIN < <(split "$MAIN_LIST")
mapfile -t ALL  < <(split "$ALL_LIST")

unpack_jars() {  # $1 = unpacked aar dir, $2 = destination class dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
}
strip_jar_meta() {  # signatures/manifests/module descriptors of the merged jars mean nothing in a class dir
  rm -f "$1"/META-INF/MANIFEST.MF "$1"/META-INF/*.SF "$1"/META-INF/*.RSA "$1"/META-INF/*.DSA "$1"/module-info.class
}
declare -A is_main=()
for aar in "${MAIN[@]}"; do is_main["$aar"]=1; done

# ---- 1. unpack ----
res_args=(-S "$RES")
aar_res=()
i=0
for aar in "${MAIN[@]}"; do
  i=$((i+1))
  d=$A/aars/$(printf '%03d' $i)-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" -x 'jni/*' 'META-INF/*' 'lint.jar' 'proguard.txt' 'public.txt' 'annotations.zip' 'navigation.json' 'prefab/*' 2>/dev/null || true
  unpack_jars "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    aar_res+=("$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$A/merged-assets/"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  if [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$d/R.txt" ]; then grep -v '^int macro ' "$d/R.txt" >> "$A/rtxt/$p" || true; fi
done
strip_jar_meta "$OUT/classes"
touch "$OUT/classes/.aar-classes"

ntest=0
for aar in "${ALL[@]}"; do
  [ -n "${is_main[$aar]:-}" ] && continue
  ntest=$((ntest+1))
  d=$A/aars/test-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 2>/dev/null || true
  unpack_jars "$d" "$OUT/test-classes"
done
strip_jar_meta "$OUT/test-classes"
touch "$OUT/test-classes/.aar-classes"

if [ -d "$ASSETS" ]; then cp -r "$ASSETS/." "$A/merged-assets/"; fi   # app assets win

# AAR resources are written for AAPT2: rewrite what aapt v1 rejects (<id>, <macro>, format= on android: attrs)
if [ ${#aar_res[@]} -gt 0 ]; then perl "$TOOLS/aapt2-to-aapt1.pl" "${aar_res[@]}"; fi

# ---- 2. aapt: binary resources + R.txt ----
# framework-ext.apk goes first so its (correct, API 35) entries win where both tables have an index.
# (-m -J are needed for --output-text-symbols to write R.txt; that R.java itself is not used.)
if ! "$AAPT" package -f -m -J "$A/aapt-java" --auto-add-overlay \
      -M "$MANIFEST" \
      -I "$FWEXT" -I "$FRAMEWORK_RES" \
      "${res_args[@]}" \
      -A "$A/merged-assets" \
      --output-text-symbols "$A" \
      -F "$A/resources.ap_" > "$A/aapt.log" 2>&1; then
  grep -v '^ResourceType W' "$A/aapt.log" >&2 || true   # libandroidfw warnings about the merged tables are noise
  echo "android-resources: aapt failed (full log: $A/aapt.log)" >&2
  exit 1
fi

# ---- 3. R.java from R.txt ----
gen_r() {  # $1 = java package, $2 = symbols wanted (R.txt format), $3 = app R.txt (final ids)
  local dir=$GEN/$(echo "$1" | tr . /)
  mkdir -p "$dir"
  sort -u "$2" | awk -v pkg="$1" '
    FILENAME == ARGV[1] { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
    {
      k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (!($2 in n)) { order[++nt] = $2; n[$2] = 0 }
      line[$2, ++n[$2]] = "        public static final " typ[k] " " $3 " = " val[k] ";"
    }
    END {
      print "/* Generated by tools/android-resources.sh from aapt R.txt. */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      print "    private R() {}"
      for (i = 1; i <= nt; i++) {
        t = order[i]
        print ""
        print "    public static final class " t " {"
        print "        private " t "() {}"
        for (j = 1; j <= n[t]; j++) print line[t, j]
        print "    }"
      }
      print "}"
      if (missing) printf "android-resources: %s: skipped %d R.txt symbols absent from the merged resources (stale entries of older dependency versions)\n", pkg, missing > "/dev/stderr"
    }' "$3" - > "$dir/R.java"
}
gen_r "$PKG" "$A/R.txt" "$A/R.txt"
for p in ${EXTRA//,/ }; do gen_r "$p" "$A/R.txt" "$A/R.txt"; done
for f in "$A"/rtxt/*; do
  [ -f "$f" ] && gen_r "$(basename "$f")" "$f" "$A/R.txt"
done

# ---- 4. Robolectric's build-system config (read from the test classpath) ----
mkdir -p "$A/test-config/com/android/tools"
cat > "$A/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$A/resources.ap_
android_merged_assets=$A/merged-assets
android_custom_package=$PKG
EOF

touch "$STAMP"
echo "android-resources: ${#MAIN[@]} AARs (+$ntest test-only), $(( ${#res_args[@]} / 2 )) res dirs, $(ls "$A/rtxt" | wc -l) library R classes + app R, $(( $(date +%s) - t0 ))s"
