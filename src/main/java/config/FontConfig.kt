package config

/**
 * Like [ProcessState], a module the activity component is built with (DialogFactory's constructor
 * takes two); it holds nothing and the component does not keep it.
 */
class FontConfig
