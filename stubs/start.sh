#!/usr/bin/env bash
# Starts the local stand-ins for the service's external systems, all on 127.0.0.1:
#   s3rver            (S3, bucket "security-images", credentials S3RVER/S3RVER)  port $S3_PORT  (4569)
#   IdentityProvider  (sign-in service, issuer http://127.0.0.1:9091)             port $IDP_PORT (9091)
#   TargetApplication (target application API, http://127.0.0.1:9092/)            port $APP_PORT (9092)
# Logs go to stubs/<name>.log, pids to stubs/.pids. Idempotent: a stand-in whose recorded
# process is alive, or whose port already answers, is left alone. Stop them with stubs/stop.sh.
# S3 clients: endpoint http://127.0.0.1:4569, path-style access, and (AWS SDK for Java v1) chunked
# encoding disabled: s3rver 3.7.1 accepts aws-chunked uploads but stores the chunk framing as data.
set -euo pipefail

DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
PIDS="$DIR/.pids"
S3_PORT="${S3_PORT:-4569}"
IDP_PORT="${IDP_PORT:-9091}"
APP_PORT="${APP_PORT:-9092}"
WAIT_SECONDS="${WAIT_SECONDS:-60}"
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# a live process (not a zombie) with this pid
alive() { kill -0 "$1" 2>/dev/null && [[ "$(awk '{print $3}' "/proc/$1/stat" 2>/dev/null)" != Z ]]; }

# pid recorded for a name in .pids, if that process is still alive
recorded_pid() {
    local name="$1" n p
    [[ -f "$PIDS" ]] || return 1
    while read -r n p; do
        if [[ "$n" == "$name" ]] && alive "$p"; then echo "$p"; return 0; fi
    done < "$PIDS"
    return 1
}

forget() { # drop a name's line from .pids
    [[ -f "$PIDS" ]] || return 0
    grep -v "^$1 " "$PIDS" > "$PIDS.tmp" || true
    mv "$PIDS.tmp" "$PIDS"
}

# start NAME PORT COMMAND... : starts COMMAND in the background unless already up
start() {
    local name="$1" port="$2"; shift 2
    local pid
    if pid="$(recorded_pid "$name")"; then
        echo "$name already running (pid $pid)"
        return 0
    fi
    forget "$name"
    if port_open "$port"; then
        echo "$name: port $port already answers; not starting another" >&2
        return 0
    fi
    nohup "$@" >> "$DIR/$name.log" 2>&1 < /dev/null &
    echo "$name $!" >> "$PIDS"
    echo "$name starting (pid $!, port $port, log $DIR/$name.log)"
}

if [[ ! -d "$DIR/node_modules/s3rver" ]]; then
    echo "installing s3rver (npm ci)"
    (cd "$DIR" && npm ci --no-audit --no-fund)
fi
mkdir -p "$DIR/.s3data"

start s3rver "$S3_PORT" node "$DIR/node_modules/s3rver/bin/s3rver.js" \
    --directory "$DIR/.s3data" --address 127.0.0.1 --port "$S3_PORT" \
    --configure-bucket security-images
start identity-provider "$IDP_PORT" "$JAVA" "$DIR/IdentityProvider.java" "$IDP_PORT"
start target-application "$APP_PORT" "$JAVA" "$DIR/TargetApplication.java" "$APP_PORT"

# wait (bounded) until every port answers
deadline=$((SECONDS + WAIT_SECONDS))
for entry in "s3rver:$S3_PORT" "identity-provider:$IDP_PORT" "target-application:$APP_PORT"; do
    name="${entry%%:*}" port="${entry##*:}"
    until port_open "$port"; do
        if ! recorded_pid "$name" > /dev/null && ! port_open "$port"; then
            echo "$name exited before answering on port $port; last log lines:" >&2
            tail -n 20 "$DIR/$name.log" >&2 || true
            exit 1
        fi
        if (( SECONDS >= deadline )); then
            echo "$name did not answer on port $port within ${WAIT_SECONDS}s; see $DIR/$name.log" >&2
            exit 1
        fi
        sleep 0.5
    done
    echo "$name up on 127.0.0.1:$port"
done
