/*
 * Prefix matching that filters the JVM's loaded packages into a sorted, tab-indented report of
 * implementation title, version and vendor, headed by the matched count.
 */
package net.torrerio.sdk.hybrid_common

fun String.startsWithAny(vararg prefixes: String): Boolean{
    for (item in prefixes) {
        if(this.startsWith(item)){
            return true
        }
    }

    return false
}

/**
 * With no prefixes nothing matches, and the report counts zero packages.
 */
fun getLoadedPackageVersions(vararg includePrefixes: String): String =
    Package.getPackages().filter { it.name.startsWithAny(*includePrefixes) }.let { packages ->
        packages.map { "\t${it.name}: ${it.implementationTitle} v(${it.implementationVersion}) by ${it.implementationVendor}" }
            .sorted().joinToString("\n").let { "Versions of ${packages.size} loaded packages:\n$it" }
    }
