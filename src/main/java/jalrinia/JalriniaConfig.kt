package jalrinia

/**
 * The dataset, endpoint and access key that CapiTransformer was configured with.
 */
class JalriniaConfig(val datasetID: String, val url: String, val accessKey: String)
