#!/usr/bin/env bash
# Lists the dependencies whose version Maven ("nearest wins") chose lower than another path asked
# for: Gradle ("highest wins") would take the higher one, and AndroidX expects that. Pin each in
# <dependencyManagement> (with <type>aar</type> for an AAR).
set -euo pipefail
cd "$(dirname "$0")/.."
out=$(mktemp)
mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -Dverbose -Dscope=runtime -DoutputFile="$out" >/dev/null
grep -o '[A-Za-z0-9_.-]*:[A-Za-z0-9_.-]*:[a-z]*:[^:]*:[a-z]* - omitted for conflict with [^)]*' "$out" |
  awk '{ split($1, a, ":"); want = a[4]; have = $NF;
         cmd = "printf \"%s\\n%s\\n\" \"" want "\" \"" have "\" | sort -V | tail -n1"; cmd | getline top; close(cmd);
         if (top == want && want != have) print a[1] ":" a[2] " (" a[3] "): " have " chosen, " want " asked for" }' | sort -u
rm -f "$out"
