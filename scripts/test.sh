#!/usr/bin/env bash
# Prepares MariaDB (scripts/db.sh), then builds the project and runs its tests.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/db.sh
mvn -B --no-transfer-progress test "$@"
