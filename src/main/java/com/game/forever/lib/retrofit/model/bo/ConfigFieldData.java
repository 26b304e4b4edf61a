package com.game.forever.lib.retrofit.model.bo;

/**
 * One configuration field description of a custom config template. The SDK only carries these
 * through TemDataBO and never reads their content, so no fields are declared.
 */
public class ConfigFieldData {
}
