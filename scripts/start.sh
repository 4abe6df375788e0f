#!/usr/bin/env bash
# Prepares MariaDB (scripts/db.sh), builds the project and starts it; arguments such as
# --server.port=8090 override app.yml.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/db.sh
mvn -B -q package -DskipTests dependency:copy-dependencies -DoutputDirectory=target/lib
exec java -cp "target/classes:target/lib/*" com.xh.App "$@"
