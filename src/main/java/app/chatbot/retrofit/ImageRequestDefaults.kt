/*
 * Provides one preset Txt2ImgRequest with fixed prompts, sampler, checkpoint, 20 steps, cfgScale 7
 * and a 1024 by 1024 size.
 */
package app.chatbot.retrofit

object ImageRequestDefaults {
    /**
     * Built once on first access of the object and then shared by every reader, not created per
     * call.
     */
    val defaultRequest = Txt2ImgRequest(
        prompt = "fantastic,Best quality, masterpiece, ultra high res, (photorealistic:1.4), raw photo, 1girl, offshoulder, in the dark, deep shadow",
        negativePrompt = "nsfw,ng_deepnegative_v1_75t, badhandv4, (worst quality:2), (low quality:2), (normal quality:2), lowres, ((monochrome)), ((grayscale)), watermark",
        samplerName = "DPM++ SDE Karras",
        batchCount = 1,
        batchSize = 1,
        steps = 20,
        cfgScale = 7,
        seed = -1,
        width = 1024,
        height = 1024,
        sdModelCheckpoint = "sd_xl_base_1.0.safetensors"
    )
}
