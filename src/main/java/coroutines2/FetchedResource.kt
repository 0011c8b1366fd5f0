package coroutines2

/**
 * Describes one model resource by framework version, class, version, an optional hash and its
 * algorithm, and an optional asset file name. The overridden hashCode starts from modelClass and
 * folds in each further field with the multiplier 31, counting nulls as 0. toString also lists
 * modelClass first. equals remains the generated one over the same six fields, so equal instances
 * still share a hash code.
 */
data class FetchedResource(
        val modelFrameworkVersion: Int,
        val modelClass: String,
        val modelVersion: String,
        val modelHash: String?,
        val modelHashAlgorithm: String?,
        val assetFileName: String?
) {
    override fun hashCode(): Int {
        var result = modelClass.hashCode()
        result = result * 31 + modelFrameworkVersion
        result = result * 31 + modelVersion.hashCode()
        result = result * 31 + (modelHash?.hashCode() ?: 0)
        result = result * 31 + (modelHashAlgorithm?.hashCode() ?: 0)
        result = result * 31 + (assetFileName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FetchedResource(modelClass=" + modelClass + ", modelFrameworkVersion=" + modelFrameworkVersion +
                ", modelVersion=" + modelVersion + ", modelHash=" + modelHash +
                ", modelHashAlgorithm=" + modelHashAlgorithm + ", assetFileName=" + assetFileName + ")"
    }
}
