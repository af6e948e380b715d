package pl.com.zalverio.go.core

enum class FileSourceType {
    Video
}
