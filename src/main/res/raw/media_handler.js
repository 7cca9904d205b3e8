// Run in every web page (MediaPlaybackController): tells the app of the page's video and audio
// elements (MediaPlaybackHandler.onMediaElementFound) and lets it play one from a position
// (window[PARAM_MEDIA_HANDLER_OBJECT_NAME].playFromPosition).
(function() {
  var name = 'PARAM_MEDIA_HANDLER_OBJECT_NAME';
  if (window[name]) {
    return;
  }
  var found = [];
  function urlsOf(element) {
    var urls = [];
    if (element.currentSrc || element.src) {
      urls.push(element.currentSrc || element.src);
    }
    var sources = element.getElementsByTagName('source');
    for (var i = 0; i < sources.length; i++) {
      if (sources[i].src) {
        urls.push(sources[i].src);
      }
    }
    return urls;
  }
  function scan() {
    var elements = document.querySelectorAll('video, audio');
    for (var i = 0; i < elements.length; i++) {
      var element = elements[i];
      if (found.indexOf(element) < 0) {
        found.push(element);
        MediaPlaybackHandler.onMediaElementFound(urlsOf(element), String(found.length - 1),
            element.tagName.toLowerCase(), document.title);
      }
    }
  }
  window[name] = {
    playFromPosition: function(mediaId, seconds) {
      var element = found[parseInt(mediaId, 10)];
      if (element) {
        element.currentTime = seconds;
        element.play();
      }
    }
  };
  scan();
  new MutationObserver(scan).observe(document, {childList: true, subtree: true});
})();
